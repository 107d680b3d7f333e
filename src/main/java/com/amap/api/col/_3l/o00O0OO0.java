/*
 * Keeps a list of building overlay options for a native building renderer and draws them through
 * AMapNativeBuildingRenderer. Slot 0 of the combined list holds the default options, and any
 * custom options follow it. The setters change the lists under this object's lock and raise a
 * dirty flag. draw creates the native handle lazily, re-uploads the whole list when the flag is
 * set, and renders with the matrices and tile ids from MapConfig. destroy frees the handle and
 * drops the lists, and remove first asks the owning layer to drop the overlay.
 */
package com.amap.api.col._3l;

import android.graphics.Color;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.BuildingOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.api.mapcore.overlays.IBuildingDelegate;
import com.autonavi.amap.mapcore.interfaces.IOverlay;
import com.autonavi.base.amap.api.mapcore.overlays.IOverlayDelegate;
import com.autonavi.base.amap.mapcore.AMapNativeBuildingRenderer;
import com.autonavi.base.amap.mapcore.MapConfig;

import java.util.ArrayList;
import java.util.List;

public final class o00O0OO0 implements IBuildingDelegate,
        IOverlayDelegate {

    public IGlOverlayLayer OoooO;
    public String OoooOoO = null;
    public List<BuildingOverlayOptions> OoooOOo;
    /**
     * Combined list handed to the renderer, with the default options at index 0 and the custom
     * options after it. The constructor adds the default first, so later set(0, ...) calls have a
     * slot to replace.
     */
    public List<BuildingOverlayOptions> OoooOOO = new ArrayList<BuildingOverlayOptions>();
    public BuildingOverlayOptions o000oOoO;
    public boolean Ooooo00;
    public boolean OoooOo0 = true;
    public float OoooOoo;
    public o0oOO_2 Ooooo0o;
    /**
     * Native renderer handle, where -1 means none exists yet or it was destroyed; draw creates a
     * new one whenever it sees -1.
     */
    public long OoooOO0 = -1;

    /**
     * The shader manager is passed to the native renderer only when draw creates the handle, so it
     * has to be set before that first draw to take effect.
     */
    public final void OooO00o(o0oOO_2 shaderManager) {
        this.Ooooo0o = shaderManager;
    }

    public o00O0OO0(IGlOverlayLayer layer) {
        try {
            this.OoooO = layer;
            // o000oOoO is still null at this point, so the default is always built here: a
            // rectangle spanning ±84.9 latitude and ±179.9 longitude, with a red top, dark gray
            // sides and z-index 1.
            if (o000oOoO == null) {
                o000oOoO = new BuildingOverlayOptions();
                o000oOoO.setVisible(true);
                List<LatLng> latLngs = new ArrayList<LatLng>();
                latLngs.add(new LatLng(84.9, -179.9));
                latLngs.add(new LatLng(84.9, 179.9));
                latLngs.add(new LatLng(-84.9, 179.9));
                latLngs.add(new LatLng(-84.9, -179.9));
                o000oOoO.setBuildingLatlngs(latLngs);
                o000oOoO.setBuildingTopColor(Color.RED);
                o000oOoO.setBuildingSideColor(Color.DKGRAY);
                o000oOoO.setVisible(true);
                o000oOoO.setZIndex(1.0f);
                OoooOOO.add(o000oOoO);
                OooO0O0(true);
            }
            try {
                this.OoooOoO = getId();
            } catch (Exception e) {
                oO0.OooOOo(e, "BuildingOverlayDelegateImp", "create");
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setDefaultOptions(BuildingOverlayOptions options) {
        if (options != null) {
            synchronized (this) {
                this.o000oOoO = options;
            }
            OooO0O0(true);
        }
    }

    @Override
    public List<BuildingOverlayOptions> getCustomOptions() {
        return OoooOOo;
    }

    @Override
    public void setCustomOptions(List<BuildingOverlayOptions> options) {
        if (options != null && options.size() > 0) {
            synchronized (this) {
                if (OoooOOo != null) {
                    OoooOOO.removeAll(OoooOOo);
                }
                this.OoooOOo = options;
            }
            OooO0O0(false);
        }
    }

    /**
     * Rebuilds the combined list and marks it dirty. With true, only slot 0 is replaced. With
     * false, the custom entries are removed, slot 0 is replaced and the custom list is appended
     * again. For example, [default, a, b] passed through setCustomOptions([c]) becomes [default],
     * then [default, c]. Exceptions are printed and swallowed.
     */
    public final void OooO0O0(boolean removeAll) {
        try {
            synchronized (this) {
                if (removeAll) {
                    OoooOOO.set(0, o000oOoO);
                } else {
                    OoooOOO.removeAll(OoooOOo);
                    OoooOOO.set(0, o000oOoO);
                    OoooOOO.addAll(OoooOOo);
                }
                Ooooo00 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public BuildingOverlayOptions getDefaultOptions() {
        synchronized (this) {
            return o000oOoO;
        }
    }

    @Override
    public void destroy() {
        synchronized (this) {
            if (OoooOO0 != -1) {
                AMapNativeBuildingRenderer.nativeDestory(OoooOO0);
                if (OoooOOO != null) {
                    OoooOOO.clear();
                }
                OoooOOo = null;
                o000oOoO = null;
                OoooOO0 = -1;
            }
        }
    }

    @Override
    public boolean calMapFPoint() {
        return false;
    }

    @Override
    public boolean checkInBounds() {
        return true;
    }

    @Override
    public void draw(MapConfig config) {
        if (config == null) {
            return;
        }
        try {
            if (OoooOO0 != -1) {
                synchronized (this) {
                    if (OoooOO0 != -1) {
                        if (Ooooo00) {
                            AMapNativeBuildingRenderer.nativeClearBuildingOptions(OoooOO0);
                            for (int i = 0; i < OoooOOO.size(); i++) {
                                BuildingOverlayOptions options = OoooOOO.get(i);
                                AMapNativeBuildingRenderer.addBuildingOptions(OoooOO0, options);
                            }
                            Ooooo00 = false;
                        }
                        AMapNativeBuildingRenderer.render(OoooOO0, config.getViewMatrix(), config.getProjectionMatrix(),
                                (int) config.getSX(), (int) config.getSY(), config.getSZ(), config.getCurTileIds());
                    }
                }
            } else {
                OoooOO0 = AMapNativeBuildingRenderer.nativeCreate();
                if (OoooOO0 != -1 && Ooooo0o != null) {
                    AMapNativeBuildingRenderer.nativeSetGLShaderManager(OoooOO0, Ooooo0o.OooO00o());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDrawFinish() {
        return false;
    }

    @Override
    public boolean equalsRemote(IOverlay overlay) {
        return false;
    }

    @Override
    public String getId() {
        if (OoooOoO == null) {
            OoooOoO = OoooO.createId("Building");
        }
        return OoooOoO;
    }

    @Override
    public int hashCodeRemote() {
        return 0;
    }

    @Override
    public float getZIndex() {
        return OoooOoo;
    }

    @Override
    public boolean isVisible() {
        return this.OoooOo0;
    }

    @Override
    public boolean isAboveMaskLayer() {
        return false;
    }

    @Override
    public void remove() {

        if (this.OoooO != null) {
            if (!this.OoooO.removeOverlay(this.OoooOoO, true)) {
                this.destroy();
            }
        }
    }

    @Override
    public void setAboveMaskLayer(boolean arg0) {

    }
    @Override
    public void setVisible(boolean arg0) {
        this.OoooOo0 = arg0;
    }

    @Override
    public void setZIndex(float arg0) {

        try {
            this.OoooOoo = arg0;
            this.OoooO.changeOverlayIndex();
            synchronized (this) {
                o000oOoO.setZIndex(OoooOoo);
            }
            OooO0O0(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
