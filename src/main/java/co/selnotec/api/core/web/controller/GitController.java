/*
 * Exposes the injected GitRepositoryState bean through one GET endpoint, which returns the same
 * instance on every request.
 */
package co.selnotec.api.core.web.controller;

import co.selnotec.api.core.util.domain.GitRepositoryState;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GitController {

    private GitRepositoryState state;

    @Autowired
    public GitController(GitRepositoryState state) {
        this.state = state;
    }

    /**
     * The path comes from the app.revision.path property, or rev.json when it is unset.
     */
    @GetMapping("/${app.revision.path:rev.json}")
    public GitRepositoryState getRevision() {
        return state;
    }

}
