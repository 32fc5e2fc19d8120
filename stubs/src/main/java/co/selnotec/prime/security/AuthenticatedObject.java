package co.selnotec.prime.security;

/**
 * Stand-in for the maker's co.selnotec.prime library, written from this project's callers:
 * the claims that TokenAuthenticationService puts into and reads out of a token.
 */
public class AuthenticatedObject {

    private String id;
    private String identifier;
    private String subject;
    private Integer level;
    private Integer status;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(final Integer level) {
        this.level = level;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }
}
