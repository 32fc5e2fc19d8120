package co.selnotec.prime.security;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's co.selnotec.prime library, written from this project's callers:
 * an authenticated object that also carries roles.
 */
public class AuthorizedObject extends AuthenticatedObject {

    private List<String> roles = new ArrayList<>();

    public List<String> getRoles() {
        return roles;
    }
}
