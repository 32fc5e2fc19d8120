/*
 * Issues and verifies HS512-signed JSON Web Tokens, with the secret and the lifetime in seconds
 * bound from configuration. generate encodes an authenticated object's id, subject, identifier,
 * level and status. verify parses the token in the Authorization header with the same secret and
 * copies the claims into a caller-supplied object. It then stores that object on the request for
 * AuthorityService.auth and returns a Spring authentication carrying the object's roles.
 */
package co.selnotec.api.core.security.service;

import co.selnotec.prime.security.AuthenticatedObject;
import co.selnotec.prime.security.AuthorizedObject;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.stereotype.Service;

/**
 * The type Token authentication service.
 */
@Service
@ConfigurationProperties("eb.api.core.security.token")
public class TokenAuthenticationService {
    /**
     * The constant TOKEN_PREFIX.
     */
    static final String TOKEN_PREFIX = "Bearer";
    /**
     * The constant HEADER_STRING.
     */
    static final String HEADER_STRING = "Authorization";

    /**
     * The Secret.
     */
    private String secret;
    /**
     * The Ttl.
     */
    private Long ttl;

    /**
     * Generate string.
     *
     * @param authenticatedObject the authenticated object
     * @return the string
     * @throws UnsupportedEncodingException the unsupported encoding exception
     */
    public String generate(AuthenticatedObject authenticatedObject) throws UnsupportedEncodingException {
        Date iat = new Date(System.currentTimeMillis());
        // ttl is in seconds, so a ttl of 3600 adds 3,600,000 ms and the token expires one hour
        // after iat.
        Date exp = new Date(System.currentTimeMillis() + ttl * 1000L); //in milliseconds
        // The audience carries the identifier, and the HMAC key is the secret's UTF-8 bytes;
        // verify must use the same key or parsing fails.
        return Jwts.builder()
                .setClaims(new HashMap<String, Object>() {{
                    put("level", authenticatedObject.getLevel());
                    put("status", authenticatedObject.getStatus());
                }})
                .setId(authenticatedObject.getId())
                .setSubject(authenticatedObject.getSubject())
                .setAudience(authenticatedObject.getIdentifier())
                .setIssuedAt(iat)
                .setExpiration(exp)
                .signWith(SignatureAlgorithm.HS512, secret.getBytes("UTF-8"))
                .compact();
    }

    /**
     * Verify authentication.
     *
     * @param request the request
     * @return the authentication
     */
    public Authentication verify(HttpServletRequest request, AuthenticatedObject authenticatedObject) throws UnsupportedEncodingException {
        String token = request.getHeader(HEADER_STRING);
        if (token != null) {
            // The Bearer prefix is stripped before parsing; the jjwt parser checks the signature
            // and expiry and throws when either fails, so claims are only copied from a valid
            // token.
            Claims claims = Jwts.parser()
                    .setSigningKey(secret.getBytes("UTF-8"))
                    .parseClaimsJws(token.replace(TOKEN_PREFIX, ""))
                    .getBody();
            // The claims overwrite the id, identifier, subject, level and status already held by
            // the caller's object.
            authenticatedObject.setId(claims.getId());
            authenticatedObject.setIdentifier(claims.getAudience());
            authenticatedObject.setSubject(claims.getSubject());
            authenticatedObject.setLevel(claims.get("level", Integer.class));
            authenticatedObject.setStatus(claims.get("status", Integer.class));
            // Storing the object under this key lets AuthorityService.auth return it for the rest
            // of the request.
            request.setAttribute(AuthorityService.REQ_AUTHENTICATED_OBJECT, authenticatedObject);
            Collection<GrantedAuthority> grants = new ArrayList<GrantedAuthority>();
            // Roles are not carried in the token; they come from the caller's object when it is an
            // AuthorizedObject, and otherwise the grant list stays empty.
            if (authenticatedObject instanceof AuthorizedObject) {
                for (String role : ((AuthorizedObject) authenticatedObject).getRoles()) {
                    grants.add(new SimpleGrantedAuthority(role));
                }
            }
            // The object becomes the principal, with null credentials and the collected role
            // authorities.
            return new UsernamePasswordAuthenticationToken(authenticatedObject, null, grants);
        }
        // A missing header skips parsing entirely and yields null.
        return null;
    }

    /**
     * Instantiates a new Token authentication service.
     */
    public TokenAuthenticationService() {
    }

    /**
     * Instantiates a new Token authentication service.
     *
     * @param secret the secret
     * @param ttl    the ttl
     */
    public TokenAuthenticationService(final String secret, final Long ttl) {
        // Sets both values directly; under configuration binding they are filled through the
        // setters instead.
        this.secret = secret;
        this.ttl = ttl;
    }

    /**
     * Gets secret.
     *
     * @return the secret
     */
    public String getSecret() {
        return secret;
    }

    /**
     * Gets ttl.
     *
     * @return the ttl
     */
    public Long getTtl() {
        return ttl;
    }

    /**
     * Sets secret.
     *
     * @param secret the secret
     */
    public void setSecret(final String secret) {
        this.secret = secret;
    }

    /**
     * Sets ttl.
     *
     * @param ttl the ttl
     */
    public void setTtl(final Long ttl) {
        this.ttl = ttl;
    }

}
