/*
 * Keeps a map view's custom style in step with the caller's CustomMapStyleOptions and with style
 * data downloaded by StyleDataLoader, and pushes it into the GL map engine. setStyleOptions copies
 * changed fields into the held options and sets one dirty flag per area; downloads arrive through
 * onDataLoaded into the pending arrays. updateStyle then consumes the flags in a fixed order under
 * the object lock, loading files or assets as needed. ensureStyleOptions must run first, since
 * most entry points do nothing while styleOptions is null, and much of the data path requires
 * MapConfig's pro-function authorization.
 */
package com.amap.api.col.offlinemap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.MyTrafficStyle;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.FileUtil;
import com.autonavi.base.amap.mapcore.MapConfig;
import com.autonavi.base.amap.mapcore.tools.GLFileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * Receives loader callbacks as a StyleLoadListener; every method that changes or reads the shared
 * flags and pending arrays synchronizes on this instance, except getStyleResource and the helpers
 * called from inside a locked block.
 */
public final class CustomStyleManager implements StyleDataLoader.StyleLoadListener {

    /**
     * Stays null after construction until ensureStyleOptions creates it; setStyleOptions copies
     * fields into this object rather than replacing it.
     */
    public CustomMapStyleOptions styleOptions;
    /**
     * Source of MapConfig, UI settings and the GL engine; several methods call it without a null
     * check.
     */
    public IAMapDelegate mapDelegate;
    /**
     * Used to read bundled assets and file data and to store the enable setting through
     * MapStyleSettings.
     */
    public Context context;
    /**
     * 样式资源
     */
    public byte[] defaultIcons = null;
    /**
     * 个性化地图样式
     */
    public byte[] customStyleData = null;
    /**
     * custom mapStyle 默认图片
     */
    public byte[] backgroundTexture = null;
    /**
     * 自定义样式贴图
     */
    public byte[] iconTexture = null;
    /**
     * 自定义样式style-for-custom
     */
    public byte[] styleForCustomData = null;
    /**
     * Set by the first setStyleOptions call that gets past its null checks; that call marks the
     * style dirty once if the options are already enabled.
     */
    public boolean initialized = false;

    /**
     * When true, updateStyle returns at once.
     */
    public boolean released = false;
    //自定义icon
    public boolean textureApplied = false;
    //style
    public boolean styleApplied = false;
    //extra
    public boolean extraApplied = false;
    /**
     * Selects which bundled default style asset is loaded and which loader type and key the style
     * download uses.
     */
    public boolean overseas = false;

    /**
     * Resource archive from a download; when non-null, loadResourceData prefers it over the
     * options' own resource data.
     */
    public byte[] pendingResData = null;
    /**
     * Downloaded style data; when non-null, updateStyle prefers it over the options' style data.
     */
    public byte[] pendingStyleData = null;
    /**
     * Downloaded extra JSON data; when non-null, updateStyle prefers it over the options' extra
     * data.
     */
    public byte[] pendingExtraData = null;

    /**
     * Downloads the style data (type 1, or type 2 as a zip when overseas); created once and reused
     * with the latest style id.
     */
    public StyleDataLoader sdkLoader;
    /**
     * Downloads the extra data as type 0; created once and reused.
     */
    public StyleDataLoader defaultLoader;
    // 资源缓存 Map
    public HashMap<String, byte[]> resourceMap = new HashMap<>();
    /**
     * Engine instance id passed on every GL engine call made here.
     */
    public int engineId = 1;
    /**
     * Each dirty flag below is set by setStyleOptions, markAllDirty or the loader callback and
     * cleared by updateStyle after it handles that area.
     */
    public boolean styleDirty = false;
    public boolean dataDirty = false;
    public boolean textureDirty = false;
    public boolean extraDirty = false;
    public boolean resDirty = false;
    /**
     * Filled with the traffic colors from the extra JSON's traffic.multiFillColors object.
     */
    public MyTrafficStyle trafficStyle = new MyTrafficStyle();
    /**
     * Notified when a type 2 download contains the extra JSON entry.
     */
    public StyleCallback styleCallback;

    /**
     * Callback fired from inside applyStyleData while this manager's lock is held.
     */
    public interface StyleCallback {
        void onStyleReady();
    }

    /**
     * Leaves styleOptions null, so setStyleOptions and markAllDirty have no effect until
     * ensureStyleOptions is called.
     */
    public CustomStyleManager(IAMapDelegate delegate, Context context, boolean overseas) {
        mapDelegate = delegate;
        this.context = context;
        initialized = false;
        released = false;
        this.overseas = overseas;
    }

    /**
     * 检查样式数据有效性
     * @param styleData 样式文件数据
     * @return true表示数据有效，false表示数据无效
     */
    public static boolean checkData(byte[] styleData) {

        // A null array counts as valid here.
        if (styleData == null) {
            return true;
        }

        // Starts as true, so an exception inside the try leaves the data reported as valid.
        boolean result = true;
        try {
            // Data shorter than 8 bytes cannot hold the header field and is rejected.
            if (styleData.length < 8) {
                result = false;
            } else {
                // Builds a little-endian int from bytes 4 to 7, masking each byte to undo sign
                // extension; for example bytes D1 07 00 00 give 0x000007D1 = 2001, the only
                // accepted value.
                int styleVersion = (styleData[7] << 24 & -16777216)
                        | (styleData[6] << 16 & 16711680)
                        | (styleData[5] << 8 & 65280)
                        | (styleData[4] & 255);
                if (styleVersion != 2001) {
                    result = false;
                }
            }
        } catch (Throwable ex) {
            ErrorLogger.logError(ex, "AMapCustomStyleManager", "checkData");
            NetworkUtils2.logThrowable(ex);
        }
        return result;
    }

    /**
     * Gunzips a whole byte array into memory; returns null on null or empty input and also when
     * reading fails, since the result is only assigned after the full stream is read.
     */
    public static byte[] decompress(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        byte[] decompressedData = null;
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream gzipStream = null;

        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(data);
            gzipStream = new GZIPInputStream(in);
            byte[] buffer = new byte[256];

            int length;
            // read returns -1 at end of stream; each chunk of up to 256 bytes is appended to the
            // output.
            while ((length = gzipStream.read(buffer)) >= 0) {
                out.write(buffer, 0, length);
            }

            decompressedData = out.toByteArray();
        } catch (Throwable e) {
            NetworkUtils2.logThrowable(e);
            e.printStackTrace();
        }finally {
            // Closing runs whether or not decompression succeeded, so no stream is left open on
            // failure.
            GLFileUtil.closeQuietly(out);
            GLFileUtil.closeQuietly(in);
            GLFileUtil.closeQuietly(gzipStream);
        }
        return decompressedData;
    }

    /**
     * Forces updateStyle to re-send everything on its next run, for example after the engine's
     * state has been reset.
     */
    public final void markAllDirty() {
        if (styleOptions == null) {
            return;
        }
        synchronized (this) {
            // Without pro authorization the style id and all downloaded data are dropped, so only
            // locally supplied options remain to be applied.
            if(mapDelegate != null
                    && mapDelegate.getMapConfig() != null
                    && !mapDelegate.getMapConfig().isProFunctionAuthEnable()){
                //非付费用户 styleid置空
                styleOptions.setStyleId(null);
                pendingStyleData = null;
                pendingExtraData = null;
                pendingResData = null;
            }
            textureDirty = true;
            dataDirty = true;
            // Extra data is re-applied only if it had been applied before; otherwise the extra
            // flag keeps its current value.
            if(extraApplied){
                extraDirty = true;
            }
            styleDirty = true;
            resDirty = true;
        }
    }

    @Override
    public final void onDataLoaded(byte[] data, int type) {
        applyStyleData(data,type);
    }

    @Override
    public final void applyStyleData(byte[] data, int type) {
        if (styleOptions == null) {
            return;
        }
        synchronized (this) {
            if(mapDelegate == null){
                return;
            }
            MapConfig mapConfig = mapDelegate.getMapConfig();
            if(mapConfig == null){
                return;
            }
            if (mapConfig.isProFunctionAuthEnable()) {
                mapConfig.setUseProFunction(true);
                if (type == 1) {
                    pendingStyleData = data;
                    dataDirty = true;
                } else if(type == 0){
                    pendingExtraData = data;
                    extraDirty = true;
                } else if(type == 2) {
                    // For an id "abc" the entries looked up are "abc_sdk_780.data" and
                    // "abc_abroad_sdk.json"; if the archive cannot be unpacked the call stops
                    // without changing any state.
                    String style_780 = styleOptions.getStyleId() + "_sdk_780.data";
                    String key = styleOptions.getStyleId() + "_abroad_sdk.json";
                    Map<String, byte[]> dataMap = FileUtil.uncompressToByteWithKeys(data, new String[]{style_780, key});
                    if (dataMap == null) {
                        return;
                    }
                    byte[] styleData = dataMap.get(style_780);
                    if (styleData != null) {
                        pendingStyleData = styleData;
                        dataDirty = true;
                    }
                    // The extra JSON entry of a type 2 archive is not stored; its presence only
                    // triggers the callback.
                    byte[] extraStyle = dataMap.get(key);
                    if (extraStyle != null) {
                        if (styleCallback != null) {
                            styleCallback.onStyleReady();
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies pending changes in this order: logo visibility, style switch, texture, style data,
     * extra data, resources. Intended to be called repeatedly; any exception is logged and the
     * remaining flags stay set for the next call.
     */
    public final void updateStyle() {
        if (styleOptions == null) {
            return;
        }
        if (released) {
            return;
        }
        try {
            MapConfig mapConfig = mapDelegate.getMapConfig();
            if(mapConfig == null){
                return;
            }
            synchronized (this) {
                // With logo hiding allowed, the logo is hidden only while an enabled custom style
                // has actually been applied, and shown again when the style is off or not yet
                // applied.
                if (mapConfig.isHideLogoEnable()) {
                    if(mapDelegate != null && mapDelegate.getUiSettings() != null){
                        if (mapDelegate.getUiSettings().isLogoEnable()) {
                            if (styleOptions.isEnable()) {
                                if(styleApplied){
                                    mapDelegate.getUiSettings().setLogoEnable(false);
                                }
                            } else {
                                mapDelegate.getUiSettings().setLogoEnable(true);
                            }
                        }else{
                            if (!styleApplied) {
                                mapDelegate.getUiSettings().setLogoEnable(true);
                            }
                        }
                    }
                }
                if (styleDirty) {
                    // Disabled branch: restores the engine's normal mode and style, then returns,
                    // leaving the other dirty flags for a later call.
                    if (!styleOptions.isEnable()) {
                        mapDelegate.getGLMapEngine().setNativeMapModeAndStyle(engineId, mapConfig.getMapStyleMode(),
                                mapConfig.getMapStyleTime(), mapConfig.getMapStyleState(),
                                false,
                                false, null);
                        styleApplied = false;
                        // Restoring the default style data is needed only when a custom style had
                        // been switched on.
                        if (mapConfig.isCustomStyleEnable()) {
                            // The default style data is re-sent only when mode, time and state are
                            // all 0; the decompressed asset is cached in customStyleData after the
                            // first load.
                            if ((mapConfig.getMapStyleMode() == 0) && (mapConfig.getMapStyleTime() == 0)
                                    && (mapConfig.getMapStyleState() == 0)) {
                                if(overseas){
                                    if (this.customStyleData == null) {
                                        this.customStyleData = decompress(FileUtil.readFileContentsFromAssets(
                                                context,
                                                "map_assets" + File.separator + "style_1_16_3569740208.data"
                                        ));
                                    }
                                } else {
                                    if (this.customStyleData == null) {
                                        this.customStyleData = decompress(FileUtil.readFileContentsFromAssets(
                                                context,
                                                "map_assets" + File.separator + "style_1_17_1598932719.data"
                                        ));
                                    }
                                }
                                mapDelegate.getGLMapEngine().setCustomStyleData(engineId,
                                        this.customStyleData, this.defaultIcons);

                                styleApplied = false;
                                resourceMap.clear();
                            }
                            // Puts back the default icon texture if a custom texture was applied.
                            applyCustomTexture();
                            // Restores the untinted background texture if extra data had tinted
                            // it.
                            if (extraApplied) {
                                if (mapDelegate != null && mapDelegate.getGLMapEngine() != null && backgroundTexture != null) {
                                    mapDelegate.getGLMapEngine().setBackgroundTexture(engineId,
                                            backgroundTexture);
                                }
                                extraApplied = false;
                            }
                            mapConfig.setCustomStyleEnable(false);
                        }
                        this.styleDirty = false;
                        return;
                    }
                    // Enabled branch: resets the engine to mode, time and state 0 before custom
                    // data is sent, and records that a custom style is now on.
                    mapDelegate.getGLMapEngine().setNativeMapModeAndStyle(engineId, 0, 0,
                            0, false, false,
                            null);
                    mapConfig.setCustomStyleEnable(true);
                    this.styleDirty = false;
                }
                if (textureDirty) {
                    String texturePath = styleOptions.getStyleTexturePath();
                    // A texture path is read only when no texture bytes are set; the bytes read
                    // are cached back into the options so the file is not read again.
                    if (styleOptions.getStyleTextureData() == null && !TextUtils.isEmpty(texturePath)) {
                        byte[] data = FileUtil.readFileContents(texturePath);
                        styleOptions.setStyleTextureData(data);
                    }
                    if (styleOptions.getStyleTextureData() != null) {
                        // A custom texture is applied only with pro authorization; otherwise, or
                        // with no texture at all, the default icon texture is put back.
                        if (mapConfig.isProFunctionAuthEnable()) {
                            textureApplied = true;
                            mapDelegate.getGLMapEngine().setCustomStyleTexture(engineId, styleOptions.getStyleTextureData());
                            mapConfig.setUseProFunction(true);
                        } else {
                            applyCustomTexture();
                        }
                    } else {
                        applyCustomTexture();
                    }
                    this.textureDirty = false;
                }
                if (dataDirty) {
                    String stylePath = styleOptions.getStyleDataPath();
                    byte[] styleData = styleOptions.getStyleData();
                    if (styleData == null && !TextUtils.isEmpty(stylePath)) {
                        styleData = FileUtil.readFileContents(stylePath);
                        styleOptions.setStyleData(styleData);
                    }
                    // Downloaded data counts as a source even when the options carry none; the
                    // companion asset is decompressed once and cached.
                    if (styleData != null || pendingStyleData != null) {
                        if (this.styleForCustomData == null) {
                            this.styleForCustomData = decompress(FileUtil.readFileContentsFromAssets(
                                    this.context, "map_assets"
                                            + File.separator + "style-for-custom_0_17_1594719935.data"
                            ));
                        }
                        // Downloaded data wins over the options' data; data failing checkData is
                        // reported and not sent to the engine.
                        byte[] dataToUse = pendingStyleData != null ? pendingStyleData : styleOptions.getStyleData();
                        if (!checkData(dataToUse)) {
                            StyleErrorHandler.onInvalidStyleData();
                        } else {
                            mapDelegate.getGLMapEngine().setCustomStyleData(engineId,
                                    dataToUse, this.styleForCustomData);
                            this.styleApplied = true;
                            if(mapDelegate != null){
                                // Resetting the render time makes the map redraw with the new
                                // style.
                                mapDelegate.resetRenderTime();
                            }
                        }
                    } else {
                        // With no style data left after a style had been applied, the options are
                        // switched off and the style marked dirty, so the next call runs the
                        // disabled branch and restores the default style.
                        if (this.styleApplied) {
                            this.styleDirty = true;
                            styleOptions.setEnable(false);
                        }
                    }
                    this.dataDirty = false;
                }

                if (extraDirty) {
                    String extraPath = styleOptions.getStyleExtraPath();
                    byte[] extraData = styleOptions.getStyleExtraData();
                    if (extraData == null && !TextUtils.isEmpty(extraPath)) {
                        extraData = FileUtil.readFileContents(extraPath);
                        styleOptions.setStyleExtraData(extraData);
                    }

                    if (extraData != null || pendingExtraData != null) {
                        byte[] dataToUse = pendingExtraData != null ? pendingExtraData : styleOptions.getStyleExtraData();
                        if (dataToUse != null) {
                            // The extra bytes are parsed by StyleJsonParser; a null result or null
                            // content skips all JSON handling.
                            StyleParseResult result = StyleJsonParser.parse(dataToUse);
                            if (result != null && result.getContent() != null) {
                                String extraJson = result.getContent();
                                try {
                                    JSONObject jsonObject = new JSONObject(extraJson);

                                    // Background defaults: visible, with no color given.
                                    boolean bgVisible = true;
                                    String bgColor = null;
                                    JSONObject bgObj = jsonObject.optJSONObject("bg");
                                    if (bgObj != null) {
                                        bgVisible = bgObj.optBoolean("visible", true);
                                        bgColor = bgObj.optString("lineColor", null);
                                    }
                                    // Integer.MIN_VALUE marks that no color was parsed.
                                    int renderColor = Integer.MIN_VALUE;
                                    if (!TextUtils.isEmpty(bgColor)) {
                                        renderColor = StyleJsonParser.parseColor(bgColor);
                                    }

                                    if (mapDelegate != null && mapDelegate.getGLMapEngine() != null) {
                                        if (backgroundTexture == null) {
                                            backgroundTexture = FileUtil.readFileContentsFromAssets(context,
                                                    "map_assets" + File.separator + "bktile.data");
                                        }
                                        // The tint is chosen as follows: a hidden background uses
                                        // color 0, a missing color keeps the original texture,
                                        // otherwise the parsed color is used.
                                        if (backgroundTexture != null) {
                                            boolean keepOriginal = false;
                                            if (!bgVisible) {
                                                renderColor = 0;
                                            } else if (renderColor == Integer.MIN_VALUE) {
                                                keepOriginal = true;
                                            }

                                            // Tinting a clone keeps the cached backgroundTexture
                                            // unchanged, so it can be restored later when the
                                            // style is turned off.
                                            byte[] textureCopy = backgroundTexture.clone();
                                            textureCopy = NetworkUtils2.tintTexture(textureCopy, 0, renderColor, keepOriginal);
                                            mapDelegate.getGLMapEngine().setBackgroundTexture(engineId, textureCopy);
                                        }
                                    }

                                    JSONObject trafficObj = jsonObject.optJSONObject("traffic");
                                    if (trafficObj != null) {
                                        JSONObject multiFillColors = trafficObj.optJSONObject("multiFillColors");
                                        if (multiFillColors != null) {
                                            // optString gives an empty string for a missing key;
                                            // each of the four colors is parsed and stored in
                                            // trafficStyle.
                                            int smooth = StyleJsonParser.parseColor(multiFillColors.optString("smooth"));
                                            int slow = StyleJsonParser.parseColor(multiFillColors.optString("slow"));
                                            int congested = StyleJsonParser.parseColor(multiFillColors.optString("congested"));
                                            int seriousCongested = StyleJsonParser.parseColor(multiFillColors.optString("seriousCongested"));
                                            trafficStyle.setSmoothColor(smooth);
                                            trafficStyle.setSlowColor(slow);
                                            trafficStyle.setCongestedColor(congested);
                                            trafficStyle.setSeriousCongestedColor(seriousCongested);
                                        }
                                    }
                                } catch (Throwable e) {
                                    ErrorLogger.logError(e, "AMapCustomStyleManager", "setExtraStyle");
                                    NetworkUtils2.logThrowable(e);
                                }
                            }

                            // Set once extra data was parsed, even if reading the JSON failed, so
                            // that disabling later restores the background texture.
                            extraApplied = true;
                        }
                    }
                    extraDirty = false;
                }
                if(resDirty){
                    loadResourceData(mapConfig);
                    resDirty = false;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "AMapCustomStyleManager", "updateStyle");
            NetworkUtils2.logThrowable(e);
        }
    }

    /**
     * The callback runs on the thread that delivers the download, inside the lock.
     */
    public final void setStyleCallback(StyleCallback callback) {
        this.styleCallback = callback;
    }

    /**
     * Rebuilds resourceMap from the resource archive; without pro authorization the map is emptied
     * and nothing is loaded. Must be called with styleOptions non-null.
     */
    public final void loadResourceData(MapConfig config) {
        if(!config.isProFunctionAuthEnable()){
            resourceMap.clear();
            return;
        }
        String resPath = styleOptions.getStyleResDataPath();
        byte[] resData = styleOptions.getStyleResData();
        if (resData == null && !TextUtils.isEmpty(resPath)) {
            resData = FileUtil.readFileContents(resPath);
            styleOptions.setStyleResData(resData);
        }
        // Downloaded resources win over the options' resource data; when neither exists the map
        // keeps its previous contents.
        byte[] dataToUse = (pendingResData != null) ? pendingResData : styleOptions.getStyleResData();
        if (dataToUse != null) {
            config.setUseProFunction(true);
            resourceMap.clear();
            // 自定义素材解压接口
            Map<String, byte[]> resDataMap = FileUtil.uncompressToByteWithKeys(dataToUse, null);
            if (resDataMap != null) {
                for (String key : resDataMap.keySet()) {
                    // Entries whose name contains "__MACOSX" and entries without data are skipped.
                    if (key != null && !key.contains("__MACOSX")) {
                        byte[] fileData = resDataMap.get(key);
                        if (fileData != null) {
                            // Every stored entry ends up gzip-compressed: gzip data is kept as is,
                            // anything else is compressed first.
                            if (FileUtil.isGzip(fileData)) {
                                resourceMap.put(key, fileData);
                            } else {
                                byte[] compressedData = FileUtil.compress(fileData);
                                resourceMap.put(key, compressedData);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges the caller's options into the held options field by field and marks only the changed
     * areas dirty. The caller's object is never stored; arrays are compared by reference, so
     * passing the same array again marks nothing.
     */
    public final void setStyleOptions(CustomMapStyleOptions options) {
        if (styleOptions == null) {
            return;
        }
        if (options == null) {
            return;
        }
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                // 设置后样式置脏，底层去加载样式数据
                if (styleOptions.isEnable()) {
                    // 如果样式本来就关闭了，就没有必要置脏了
                    styleDirty = true;
                }
            }
            // A change of the enable switch forces the style switch to be re-applied and is
            // reported to MapStyleSettings.
            if (styleOptions.isEnable() != options.isEnable()) {
                styleOptions.setEnable(options.isEnable());
                styleDirty = true;
                MapStyleSettings.onEnableChanged(context, options.isEnable());
            }
            if (styleOptions.isEnable()) {
                // On a new style id, both loaders are submitted when the id is non-empty and the
                // map has pro authorization; an emptied id drops all downloaded data.
                if (!TextUtils.equals(styleOptions.getStyleId(), options.getStyleId())) {
                    styleOptions.setStyleId(options.getStyleId());
                    // Without a style id the downloaded data of the old id no longer applies. A
                    // new id keeps it until its own download replaces it.
                    if (TextUtils.isEmpty(options.getStyleId())) {
                        pendingStyleData = null;
                        pendingExtraData = null;
                        pendingResData = null;
                        dataDirty = true;
                    }
                    String styleid = styleOptions.getStyleId();
                    if(!TextUtils.isEmpty(styleid) && mapDelegate != null && mapDelegate.getMapConfig() != null && mapDelegate.getMapConfig().isProFunctionAuthEnable()){
                        // The overseas loader downloads one archive (type 2); otherwise the style
                        // data loader uses type 1.
                        if(sdkLoader == null){
                            if(overseas){
                                sdkLoader = new StyleDataLoader(context, this, 2, "abroad_sdk_json_sdk_780_zip");
                            } else{
                                sdkLoader = new StyleDataLoader(context, this, 1, "sdk_780");
                            }
                        }
                        sdkLoader.setStyleId(styleid);
                        StyleTaskScheduler.getInstance().submit(sdkLoader);
                        if (defaultLoader == null) {
                            defaultLoader = new StyleDataLoader(context, this, 0, null);
                        }
                        defaultLoader.setStyleId(styleid);
                        StyleTaskScheduler.getInstance().submit(defaultLoader);
                    }
                }
                // Each of the following pairs copies a changed path or array and sets the dirty
                // flag of its area.
                if (!TextUtils.equals(styleOptions.getStyleDataPath(), options.getStyleDataPath())) {
                    styleOptions.setStyleDataPath(options.getStyleDataPath());
                    dataDirty = true;
                }
                if (styleOptions.getStyleData() != options.getStyleData()) {
                    styleOptions.setStyleData(options.getStyleData());
                    dataDirty = true;
                }
                if (!TextUtils.equals(styleOptions.getStyleTexturePath(), options.getStyleTexturePath())) {
                    styleOptions.setStyleTexturePath(options.getStyleTexturePath());
                    textureDirty = true;
                }
                if (styleOptions.getStyleTextureData() != options.getStyleTextureData()) {
                    styleOptions.setStyleTextureData(options.getStyleTextureData());
                    textureDirty = true;
                }
                if(!TextUtils.equals(styleOptions.getStyleExtraPath(), options.getStyleExtraPath())){
                    styleOptions.setStyleExtraPath(options.getStyleExtraPath());
                    extraDirty = true;
                }
                if(styleOptions.getStyleExtraData() != options.getStyleExtraData()){
                    styleOptions.setStyleExtraData(options.getStyleExtraData());
                    extraDirty = true;
                }
                if(!TextUtils.equals(styleOptions.getStyleResDataPath(), options.getStyleResDataPath())){
                    styleOptions.setStyleResDataPath(options.getStyleResDataPath());
                    resDirty = true;
                }
                if(styleOptions.getStyleResData() != options.getStyleResData()){
                    styleOptions.setStyleResData(options.getStyleResData());
                    resDirty = true;
                }
                MapStyleSettings.setStyleEnabled(context, true);
            } else {
                // With the style off, the held id, data, texture and extra fields are emptied and
                // the setting is stored as disabled.
                clearStyleOptions();
                MapStyleSettings.setStyleEnabled(context, false);
            }
        }
    }

    /**
     * 获取个性化地图资源信息
     *
     * @return byte[]
     */
    public final byte[] getStyleResource(String name) {
        // Looks up a named resource for the engine; returns null when the name or MapConfig is
        // null.
        if(name == null){
            return null;
        }
        MapConfig mapConfig = mapDelegate.getMapConfig();
        if(mapConfig == null){
            return null;
        }
        byte[] bData;
        String pureName;
        // Without pro authorization the name is cut before the first "99999_" (for example
        // "road99999_x" becomes "road") and a bundled asset starting with that name is returned.
        if(!mapConfig.isProFunctionAuthEnable()){
            int index = name.indexOf("99999_");
            pureName = (index != -1) ? name.substring(0, index).replace("99999_", "") : name;
            bData = FileUtil.readFileContentsFromAssetsByPreName(context, "map_assets", pureName);
            return bData;
        }
        // The first key contained in the name wins; with several matching keys, which one is
        // returned depends on HashMap iteration order.
        Set<String> keys = resourceMap.keySet();
        for (String key : keys) {
            if (name.contains(key)) {
                return resourceMap.get(key);
            }
        }
        return null;
    }

    /**
     * Must run before setStyleOptions, which ignores calls while styleOptions is null.
     */
    public final void ensureStyleOptions() {
        if (this.styleOptions == null) {
            this.styleOptions = new CustomMapStyleOptions();
        }
    }

    public final boolean hasStyleOptions() {
        return this.styleOptions != null;
    }

    /**
     * Restores the default icon texture only when a custom texture is marked applied, and clears
     * that mark so the restore happens once; the asset is read once and cached.
     */
    public final void applyCustomTexture() {
        if (this.textureApplied) {
            if (this.iconTexture == null) {
                this.iconTexture = FileUtil.readFileContentsFromAssets(this.context,
                        "map_assets" + File.separator + "icons-for_custom_5_14.data");
            }
            this.textureApplied = false;
            mapDelegate.getGLMapEngine().setCustomStyleTexture(this.engineId, this.iconTexture);
        }
    }

    /**
     * Switches the held options off and empties them, then marks the style dirty so the next
     * updateStyle runs the disabled branch.
     */
    public final void disableStyle() {
        synchronized (this) {
            if(styleOptions != null) {
                this.styleOptions.setEnable(false);
                clearStyleOptions();
                this.styleDirty = true;
            }
        }
    }

    /**
     * Resets id, data path and bytes, texture path and bytes, and extra path and bytes to null;
     * the resource path and bytes are not changed here.
     */
    public final void clearStyleOptions() {
        if(styleOptions != null) {
            this.styleOptions.setStyleId(null);
            this.styleOptions.setStyleDataPath(null);
            this.styleOptions.setStyleData(null);
            this.styleOptions.setStyleTexturePath(null);
            this.styleOptions.setStyleTextureData(null);
            this.styleOptions.setStyleExtraData(null);
            this.styleOptions.setStyleExtraPath(null);
        }
    }
}
