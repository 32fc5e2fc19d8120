/*
 * Holds a user's id, username and email as a mutable bean. Instances come back from the
 * UserRepository and UserMapper lookups, which the tests expect to give null when nothing matches.
 */
package co.selnotec.api.identity.domain;

public class User {

    private String id;
    private String username;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }
}
