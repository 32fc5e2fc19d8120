/*
 * Static helpers read the current Spring Security authentication's granted authorities and test
 * them against role names.
 */
package co.selnotec.api.core.security.controller;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

public abstract class AuthorityController {

    public static Collection<? extends GrantedAuthority> getAuthorities() {
        return SecurityContextHolder.getContext().getAuthentication().getAuthorities();
    }

    public static Boolean hasRole(String... role) {
        for (GrantedAuthority authority : getAuthorities()) {
            for (String r : role) {
                // compareTo returning zero means an exact, case-sensitive match; the first match
                // returns true, and an empty role list gives false.
                if (authority.getAuthority().compareTo(r) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

}
