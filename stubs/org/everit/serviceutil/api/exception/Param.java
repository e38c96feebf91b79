// Stand-in for the org.everit.serviceutil.api.exception library, which this project does not ship.
package org.everit.serviceutil.api.exception;

/**
 * Stand-in for a parameter of a service exception; the project calls none of its members.
 */
public class Param {

}
