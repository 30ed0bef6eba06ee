/*
 * Archive result model that adds an address and a file path to the base message. Neither
 * constructor sets filePath, which stays null until setFilePath or a direct field write.
 */
package com.soldavio.okjoysdk.api.model.response;

public class SoldaVioSdkArchivesCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public String address;
    public String filePath;

    public SoldaVioSdkArchivesCallBackModel(String msg) {
        super(msg);
    }

    /**
     * Stores the address through setAddress, so a setter override would also apply here.
     */
    public SoldaVioSdkArchivesCallBackModel(String msg, String address) {
        super(msg);

        setAddress(address);
    }

    public String getAddress() {
        return address;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
