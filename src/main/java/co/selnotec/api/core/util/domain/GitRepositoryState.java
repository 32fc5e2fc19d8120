/*
 * Exposes the build's git branch, full and short commit id and commit time as strings injected
 * from git.properties on the classpath. The tests compare /rev.json against that same file.
 */
package co.selnotec.api.core.util.domain;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * The branch and commit the service was built from, read from the git.properties the build writes.
 */
@Component
@PropertySource("classpath:git.properties")
public class GitRepositoryState {

    @Value("${git.branch}")
    private String branch;
    @Value("${git.commit.id}")
    private String commitId;
    @Value("${git.commit.id.abbrev}")
    private String commitIdAbbrev;
    @Value("${git.commit.time}")
    private String commitTime;

    public String getBranch() {
        return branch;
    }

    public String getCommitId() {
        return commitId;
    }

    public String getCommitIdAbbrev() {
        return commitIdAbbrev;
    }

    public String getCommitTime() {
        return commitTime;
    }
}
