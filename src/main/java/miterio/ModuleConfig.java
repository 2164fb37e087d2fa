/*
 * Describes one module declared in the XML config. It records the key, the class name
 * ModuleManager instantiates by reflection, whether loading waits until first use, and the keys of
 * modules to load before it.
 */
package miterio;

import java.util.ArrayList;

public class ModuleConfig {

    private String moduleName;
    private String className;
    /**
     * Defaults to false, meaning the module is built as soon as its config is added.
     */
    private boolean delay;
    private ArrayList<String> dependModules = new ArrayList<String>();

    public ModuleConfig(String moduleName,String className) {
        this.moduleName = moduleName;
        this.className = className;
    }

    /**
     * Returns the live list, so a caller that adds to it changes the dependencies loadModule will
     * follow.
     */
    public ArrayList<String> getDependModules() {
        return dependModules;
    }

    public void addDependModule(String module) {
        dependModules.add(module);
    }


    public String getClassName() {
        return className;
    }

    public boolean isDelay() {
        return delay;
    }

    public void setDelay(boolean delay) {
        this.delay = delay;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ModuleConfig{");
        sb.append("moduleName='").append(moduleName).append('\'');
        sb.append(", className='").append(className).append('\'');
        sb.append(", delay=").append(delay);
        sb.append(", dependModules=").append(dependModules);
        sb.append('}');
        return sb.toString();
    }
}
