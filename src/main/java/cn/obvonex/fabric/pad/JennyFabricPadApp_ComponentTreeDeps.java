/*
 * Empty final class with no fields or methods, so it holds no state and does nothing at run time.
 */
package cn.obvonex.fabric.pad;

public final class JennyFabricPadApp_ComponentTreeDeps {

}
