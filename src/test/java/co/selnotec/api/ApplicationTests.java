/*
 * Boots the whole application with MockMvc and checks two public endpoints. /rev.json must report
 * the build's commit and branch, and /v2/api-docs must list no paths while swagger is left at its
 * default.
 */
package co.selnotec.api;

import static org.hamcrest.Matchers.hasKey;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ApplicationTests {

    @Autowired
    private MockMvc mvc;

    @Test
    void revisionAnswersTheBuildsCommit() throws Exception {
        // The expected values come from the same git.properties file the service reads, so the
        // test holds on any commit or branch.
        Properties git = PropertiesLoaderUtils.loadProperties(new ClassPathResource("git.properties"));
        mvc.perform(get("/rev.json"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.commitId").value(git.getProperty("git.commit.id")))
                .andExpect(jsonPath("$.branch").value(git.getProperty("git.branch")));
    }

    @Test
    void apiDocsListNoPathWhenSwaggerIsOff() throws Exception {
        // Unlike SwaggerConfigTest, no swagger property is set here, so the docs endpoint still
        // answers 200 but its JSON has no paths key.
        mvc.perform(get("/v2/api-docs"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", not(hasKey("paths"))));
    }

}
