package co.selnotec.prime.web.request;

import java.util.List;

/**
 * Stand-in for the maker's co.selnotec.prime library, written from this project's callers:
 * a request's parameters read as typed lists.
 */
public interface ParameterizedRequest {

    <T> List<T> getList(String key, Class<T> type) throws UnsupportedOperationException;

    default List<String> getList(String key) {
        return getList(key, String.class);
    }
}
