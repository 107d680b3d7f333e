/*
 * Declares what an info window implementation offers on top of IInfoWindowAction: setters that
 * take boxed Integer, Boolean and Float values, getters for its View and screen Point, a camera
 * position update, drawing onto a Canvas, and methods that return fp, fw and fn values.
 */
package com.amap.api.col._3l;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.autonavi.base.amap.api.mapcore.infowindow.IInfoWindowAction;

public interface o0OO extends IInfoWindowAction {

  fp OooOo0O();


	void OooOOO0(fp.OooO0o_2 layerCallback);


	void OooO(Integer textColor);

	void OooOo0o(CameraPosition cameraPosition);

	fw f();

	void OooO0o(Boolean clickable);

	View OooO00o();

	void OooOOo(String infoWindowContent, Boolean autoViewSize,
			Integer closeId);


	void OooO0oo(Boolean enabled);

	Point a();



	float a(int level);

	void OooO0o0(Integer offset);
	
	void OooOo00(Float alpha);
	
	void OooOO0(Boolean focusable);

	void OooOo(Integer dipHeight,Float offset);
	void OooO0oO(Integer titleColor);

	void OooOO0O(Integer snippetColor);

	void OooOO0o(Boolean alwaysVisible);

	fn OooOo0();

	void OooO0OO();
	void OooO0Oo();

	void OooO0O0(boolean isShown);

	boolean b();

	void OooOoO0();

	void OooOOO(Canvas canvas);

	void c();

	void OooOOOO(Boolean isShow);

	void OooOOOo(Boolean isShow);

	void OooOOo0(Boolean animated);

	void OooOOoo(Boolean enable);

	void OooOoO(Boolean draggable);

	void OooOoOO(Boolean flat);
}
