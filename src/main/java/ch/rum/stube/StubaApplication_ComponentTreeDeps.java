/*
 * An empty final class with no members or behavior of its own.
 */
package ch.rum.stube;

public final class StubaApplication_ComponentTreeDeps {
}
