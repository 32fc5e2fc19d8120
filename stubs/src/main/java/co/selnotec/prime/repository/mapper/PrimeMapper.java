package co.selnotec.prime.repository.mapper;

/**
 * Stand-in for the maker's co.selnotec.prime library: the base type of a MyBatis mapper of T.
 */
public interface PrimeMapper<T> {
}
