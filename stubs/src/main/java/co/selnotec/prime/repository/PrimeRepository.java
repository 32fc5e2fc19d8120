package co.selnotec.prime.repository;

/**
 * Stand-in for the maker's co.selnotec.prime library: the base type of a repository of T.
 */
public interface PrimeRepository<T> {
}
