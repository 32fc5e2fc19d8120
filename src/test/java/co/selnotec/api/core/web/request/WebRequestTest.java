/*
 * Checks, without an application context, how the parameterized request built from a servlet
 * request reads its parameters as strings and typed lists.
 */
package co.selnotec.api.core.web.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class WebRequestTest {

    @Test
    void parametersAreReadAsStringsAndLongs() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addParameter("ids", "1", "2");
        request.addParameter("name", "x");
        request.addParameter("include", "a,b");
        CoreRequest parameters = (CoreRequest) WebRequest.getParameterizedRequest(request);

        // The two values of ids are joined with a comma, giving 1,2. A missing key returns the
        // given default.
        assertEquals("1,2", parameters.getOrDefault("ids", "0"));
        assertEquals("none", parameters.getOrDefault("absent", "none"));
        // As typed lists, ids parses to the longs 1 and 2 and include is expected as an empty
        // list. Parsing name's x as a Long throws, and Integer is rejected as an unsupported type.
        assertEquals(Arrays.asList(1L, 2L), parameters.getList("ids", Long.class));
        assertEquals(Collections.emptyList(), parameters.getList("include"));
        assertThrows(NumberFormatException.class, () -> parameters.getList("name", Long.class));
        assertThrows(UnsupportedOperationException.class, () -> parameters.getList("ids", Integer.class));
    }
}
