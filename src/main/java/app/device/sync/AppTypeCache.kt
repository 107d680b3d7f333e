/*
 * Maps Android package names to integer app-type codes held in one process-wide HashMap. The
 * object's init block fills that map the first time AppTypeCache is used. getAppType answers
 * lookups from the map and returns 0x80 for any package that is not in it.
 */
package app.device.sync

import android.content.Context

object AppTypeCache {

    private val types = HashMap<String, Int>()

    init {
        registerDefaultTypes()
    }
    fun getAppType(context: Context, packageName: String): Int {
        // The containsKey check means the key is present, so the non-null assertion below does not
        // throw for mapped packages.
        if (types.containsKey(packageName)) {
            return types[packageName]!!
        }
        return 0x80
    }

    /**
     * Codes are not contiguous: 14–16 and 26–33 are unused. Two entries store 0x80, so those
     * packages read the same as unknown ones. Calling this again only rewrites the same pairs.
     */
    fun registerDefaultTypes() {
        types["com.android.mms"] = 1
        types["com.android.email"] = 2
        types["com.tencent.mm"] = 3  //微信
        types["com.tencent.mobileqq"] = 4 //QQ
        types["com.sina.weibo"] = 5   //新浪微博
        types["com.facebook.katana"] = 6   //facebook
        types["com.twitter.android"] = 7   //twitter
        types["com.whatsapp"] = 8       //whatsapp
        types["com.facebook.orca"] = 9  //fb messenger
        types["com.instagram.android"] = 10 //Instagram
        types["com.linkedin.android"] = 11  //LinkedIn
        types["com.android.calendar"] = 12  //Calendar
        types["com.skype.raider"] = 13  //skype
        types["jp.naver.line.android"] = 17 //line
        types["com.viber.voip"] = 18        //viber
        types["com.kakao.talk"] = 19        //kakao
        types["com.google.android.gm"] = 20 //google mail
        types["com.microsoft.office.outlook"] = 21 //outlook
        types["com.snapchat.android"] = 22  //snapchat
        types["org.telegram.messenger"] = 23        //telegram
        types["com.alibaba.android.rimet"] = 24//dingtalk
        types["com.tencent.tim"] = 25//tencent_im
        types["com.igg.android.im"] = 0x80
        types["com.netease.mail"] = 0x80//netease mail
        types["com.yahoo.mobile.client.android.mail"] = 34//yahoo mail

    }
}
