/*
 * Declares ways to fetch a single User by email, by username or by either, extending
 * PrimeRepository.
 */
package co.selnotec.api.identity.repository;

import co.selnotec.api.identity.domain.User;
import co.selnotec.prime.repository.PrimeRepository;

public interface UserRepository extends PrimeRepository<User> {
    User findByEmail(String email);

    User findByUsername(String username);

    User findByUsernameOrEmail(String username, String email);
}
