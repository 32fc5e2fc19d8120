/*
 * Checks user lookups against the test context's database. A row inserted with plain JDBC is found
 * by email, by username and by either one, then removed through the mapper.
 */
package co.selnotec.api.identity.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import co.selnotec.api.identity.repository.ibatis.mapper.UserMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class UserRepositoryTest {

    @Autowired
    private UserRepository users;
    @Autowired
    private UserMapper mapper;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void usersAreFoundAndDeleted() {
        jdbc.update("INSERT INTO users (id, username, email) VALUES (?, ?, ?)", "u1", "jane", "jane@example.test");

        assertEquals("u1", users.findByEmail("jane@example.test").getId());
        assertEquals("jane@example.test", users.findByUsername("jane").getEmail());
        // findByUsernameOrEmail gets the same text twice, so it matches whether that text is a
        // username or an email. An unknown value gives null.
        assertEquals("u1", users.findByUsernameOrEmail("jane", "jane").getId());
        assertEquals("u1", users.findByUsernameOrEmail("jane@example.test", "jane@example.test").getId());
        assertNull(users.findByUsernameOrEmail("nobody", "nobody"));

        assertEquals("jane", mapper.findById("u1").getUsername());
        // The row was inserted outside any test transaction, so this delete is what removes it
        // from the table.
        mapper.delete("u1");
        assertNull(mapper.findById("u1"));
    }
}
