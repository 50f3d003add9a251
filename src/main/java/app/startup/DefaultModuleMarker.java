package app.startup;

// Empty implementation of the module marker
public class DefaultModuleMarker implements ModuleManager.ModuleMarker {
}
