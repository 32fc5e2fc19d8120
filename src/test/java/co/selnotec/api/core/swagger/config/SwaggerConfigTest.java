/*
 * Starts the application with eb.api.core.swagger.enabled=true and checks that /v2/api-docs then
 * documents the /rev.json GET handler and declares a bearer security scheme.
 */
package co.selnotec.api.core.swagger.config;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "eb.api.core.swagger.enabled=true")
@AutoConfigureMockMvc
class SwaggerConfigTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void apiDocsListHandlersAndTheBearerScheme() throws Exception {
        // The GET operation must require the bearer scheme with scope protected. That scheme must
        // be an apiKey read from the Authorization request header, which is where clients put
        // their Bearer tokens.
        mvc.perform(get("/v2/api-docs"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.paths['/rev.json'].get").exists())
                .andExpect(jsonPath("$.paths['/rev.json'].get.security[0].bearer[0]").value("protected"))
                .andExpect(jsonPath("$.securityDefinitions.bearer.type").value("apiKey"))
                .andExpect(jsonPath("$.securityDefinitions.bearer.name").value("Authorization"))
                .andExpect(jsonPath("$.securityDefinitions.bearer.in").value("header"));
    }
}
