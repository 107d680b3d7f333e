/*
 * Holds the settings used to locate and check one firmware file: an Android Context, the path,
 * location and suffix, an ic type, a bud role, an indicator, an object of type g, and flags that
 * switch the version, ic, bank and section size checks and the ignoring of exceptions. Instances
 * come either from the all-arguments constructor or from the nested builder, which fills in a
 * default for every value it is not given. All fields are public and mutable, so the getters are
 * not the only way to read or change them.
 */
package firmware;

import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.dfu.deviceinfo.g;

public class FileParams {

    public Context context;
    public int fileLocation;
    public int primaryIcType;
    public String filePath;
    /**
     * The constructor always overwrites this "BIN" initializer, even with null, so the fallback
     * for a missing suffix lives in getSuffix instead.
     */
    public String suffix = "BIN";
    public g protocolType;
    public int fileIndicator;
    public boolean versionCheckEnabled;
    public boolean icCheckEnabled;
    public boolean bankCheckEnabled;
    public boolean sectionSizeCheckEnabled;
    public boolean ignoreException;
    public int primaryBudRole;

    public FileParams(Context context, int primaryIcType, int fileLocation, String filePath,
                         String suffix, int fileIndicator, g protocolType,
                         boolean versionCheckEnabled, boolean icCheckEnabled,
                         boolean bankCheckEnabled, boolean sectionSizeCheckEnabled , boolean ignoreException,
                         int primaryBudRole) {
        this.context = context;
        this.primaryIcType = primaryIcType;
        this.fileLocation = fileLocation;
        this.filePath = filePath;
        this.suffix = suffix;
        this.fileIndicator = fileIndicator;
        this.protocolType = protocolType;
        this.versionCheckEnabled = versionCheckEnabled;
        this.icCheckEnabled = icCheckEnabled;
        this.bankCheckEnabled = bankCheckEnabled;
        this.sectionSizeCheckEnabled = sectionSizeCheckEnabled;
        this.ignoreException = ignoreException;
        this.primaryBudRole = primaryBudRole;
    }

    public boolean isIcCheckEnabled() {
        return this.icCheckEnabled;
    }

    public Context getContext() {
        return this.context;
    }

    public int getPrimaryIcType() {
        return this.primaryIcType;
    }

    public int getFileLocation() {
        return this.fileLocation;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public g getProtocolType() {
        return this.protocolType;
    }

    public String getSuffix() {
        // A null or empty stored suffix, as left by a builder whose setSuffix was never called,
        // reads back as "BIN"; toString still prints the raw stored value.
        if (TextUtils.isEmpty(this.suffix)) {
            return "BIN";
        }

        return this.suffix;
    }

    public int getFileIndicator() {
        return this.fileIndicator;
    }

    public boolean isBankCheckEnabled() {
        return bankCheckEnabled;
    }

    public boolean isSectionSizeCheckEnabled() {
        return sectionSizeCheckEnabled;
    }

    public boolean isVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    @Override
    public String toString() {
        StringBuilder textBuilder = new StringBuilder();

        // protocolType can be null, for example when the builder's setter was never called, so 0
        // is printed in place of its OoooO field.
        if (null != protocolType)
            textBuilder.append(String.format("protocolType=0x%04X", protocolType.OoooO));
        else
            textBuilder.append(String.format("protocolType=0x%04X", 0));

        textBuilder.append(String.format("\nmPrimaryIcType=0x%02X", primaryIcType));
        // The builder's default fileIndicator is -1 as a signed int and prints as FFFFFFFF under
        // %08X.
        textBuilder.append(String.format("\nmFileLocation=0x%02X, mFileIndicator=0x%08X, mFilePath=%s, suffix=%s",
                fileLocation, fileIndicator, filePath, suffix));
        textBuilder.append(String.format("\nversionCheckEnabled=%b, icCheckEnabled=%b, bankCheckEnabled=%b, isSectionSizeCheckEnabled=%b,ignoreException=%b",
                versionCheckEnabled, icCheckEnabled, bankCheckEnabled, sectionSizeCheckEnabled ,ignoreException));
        textBuilder.append(String.format("\nprimaryBudRole=0x%02X",primaryBudRole));

        return textBuilder.toString();
    }

    /**
     * Collects values through chained setters that each return the builder, then passes all of
     * them to the FileParams constructor in build. Each build call makes a new instance from the
     * builder's current values, so one builder can produce several objects.
     */
    public static class FileParamsBuilder {

        public Context context;
        public String filePath;
        public int fileLocation = 0;
        /**
         * Defaults used when no setter is called: ic type 3, bud role 1, location 0, ic and bank
         * checks on, version and section size checks off, and exceptions not ignored.
         * primaryBudRole, bankCheckEnabled and ignoreException have no setter here, so they change
         * only when the public fields are written directly.
         */
        public int primaryIcType = 3;
        public int primaryBudRole = 1;
        /**
         * All 32 bits set, which is -1 as a signed int.
         */
        public int fileIndicator = 0xFFFFFFFF;
        public boolean versionCheckEnabled = false;
        public boolean icCheckEnabled = true;
        public boolean bankCheckEnabled = true;
        public boolean sectionSizeCheckEnabled = false;
        public boolean ignoreException= false;
        public g protocolType;
        public String suffix;

        public FileParamsBuilder setPrimaryIcType(int primaryIcType) {
            this.primaryIcType = primaryIcType;
            return this;
        }

        public FileParamsBuilder setFileLocation(int fileLocation) {
            this.fileLocation = fileLocation;
            return this;
        }

        public FileParamsBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public FileParamsBuilder setProtocolType(g protocolType) {
            this.protocolType = protocolType;
            return this;
        }

        public FileParamsBuilder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public FileParamsBuilder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public FileParams build() {
            return new FileParams(context, primaryIcType, fileLocation, filePath, suffix,
                    fileIndicator, protocolType, versionCheckEnabled, icCheckEnabled,
                    bankCheckEnabled, sectionSizeCheckEnabled, ignoreException, primaryBudRole);
        }

        public FileParamsBuilder setIcCheckEnabled(boolean
                                                           icCheckEnabled) {
            this.icCheckEnabled = icCheckEnabled;
            return this;
        }

        public FileParamsBuilder setFileIndicator(int fileIndicator) {
            this.fileIndicator = fileIndicator;
            return this;
        }

        public FileParamsBuilder setSectionSizeCheckEnabled(boolean sectionSizeCheckEnabled) {
            this.sectionSizeCheckEnabled = sectionSizeCheckEnabled;
            return this;
        }

        public FileParamsBuilder setVersionCheckEnabled(boolean versionCheckEnabled) {
            this.versionCheckEnabled = versionCheckEnabled;
            return this;
        }
    }
}
