/*
 * Declares no members, so it only passes on AuthorityController's behavior to subclasses.
 */
package co.selnotec.api.core.web.controller;

import co.selnotec.api.core.security.controller.AuthorityController;

public class CoreController extends AuthorityController {

}
