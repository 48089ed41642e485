/*
 * Empty abstract base with no members, usable only as a common supertype for response classes.
 */
package app.model;

public abstract class BaseResponse {
}
