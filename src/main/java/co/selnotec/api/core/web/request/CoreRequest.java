/*
 * Wraps an HttpServletRequest's parameters as a ParameterizedRequest. The constructor copies every
 * parameter except include into a map of raw value arrays, and the getters read from that map,
 * joining or converting values on demand. The include parameter is instead split on commas into a
 * separate list.
 */
package co.selnotec.api.core.web.request;

import co.selnotec.prime.web.request.ParameterizedRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CoreRequest implements ParameterizedRequest {

    private static final String PARAM_INCLUDE = "include";

    private List<String> inclusion;
    private Map<String, String[]> values = new HashMap<>();

    public CoreRequest() {

    }

    public CoreRequest(HttpServletRequest request) {
        copy(request);
    }

    public String getOrDefault(String key, String def) {
        // Multiple values are joined with commas, so a=1&a=2 gives "1,2"; a missing key yields
        // def.
        return String.join(",", values.getOrDefault(key, new String[]{def}));
    }

    @Override
    public <T> List<T> getList(String key, Class<T> type) throws UnsupportedOperationException {
        if (type.equals(String.class)) {
            return (List<T>) Arrays.asList(values.getOrDefault(key, new String[]{}));
        } else if (type.equals(Long.class)) {
            List<Long> longs = new ArrayList<>();
            // Each value goes through Long.parseLong, so a non-numeric value throws
            // NumberFormatException.
            getList(key).forEach(value -> longs.add(Long.parseLong(value)));
            return (List<T>) longs;
        }
        throw new UnsupportedOperationException("Type " + type.getName() + " is not supported");
    }

    private void copy(HttpServletRequest request) {
        String include = request.getParameter(PARAM_INCLUDE);
        // inclusion stays null when include is absent or empty.
        if (include != null && !include.equals("")) {
            inclusion = Arrays.asList(include.split(","));
        }

        List<String> exclusionKeys = new ArrayList<String>() {{
            add(PARAM_INCLUDE);
        }};

        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String key = names.nextElement();
            if (exclusionKeys.contains(key))
                continue;

            // Stores the servlet's value array under the parameter name, keeping every repeated
            // value.
            values.put(key, request.getParameterValues(key));
        }
    }

}
