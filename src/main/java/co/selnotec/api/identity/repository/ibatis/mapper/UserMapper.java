/*
 * MyBatis mapper for User records that adds single-user lookups by id, email or username and a
 * delete by id to the inherited PrimeMapper and UserRepository methods.
 */
package co.selnotec.api.identity.repository.ibatis.mapper;

import co.selnotec.api.identity.domain.User;
import co.selnotec.api.identity.repository.UserRepository;
import co.selnotec.prime.repository.mapper.PrimeMapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserMapper extends PrimeMapper<User>, UserRepository {
    User findById(String id);
    User findByEmail(String email);
    User findByUsername(String username);
    User findByUsernameOrEmail(@Param("username")String username, @Param("email")String email);
    void delete(String id);
}
