/*
 * Gives one shared access point for firmware upgrades, handing listener setup and startUpgrade to
 * a single DfuController built with the application context.
 */
package dfu;

import java.io.File;

import app.util.AppContext;

import callback.ErrorCallback;

public class DfuManager {

    public DfuController controller;

    private DfuManager(){
        controller = new DfuController(AppContext.getContext());
    }

    public static DfuManager getInstance(){
        return DfuManager.InstanceHolder.getInstance();
    }

    public void setListener(ErrorCallback listener){
        controller.setListener(listener);
    }

    public void startUpgrade(String address, File file) {
        controller.startUpgrade(address, file);
    }


    /**
     * INSTANCE is created when this holder class is first initialized, which happens on its first
     * use.
     */
    public static class InstanceHolder {

        public static DfuManager INSTANCE = new DfuManager();

        private InstanceHolder(){}

        public static DfuManager getInstance() {

            return INSTANCE;
        }
    }

}
