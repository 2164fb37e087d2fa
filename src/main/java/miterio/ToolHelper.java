package miterio;

/**
 * The application's tool holder, made once by ModuleProvider. No module asks it for a tool yet.
 */
public class ToolHelper {
}
