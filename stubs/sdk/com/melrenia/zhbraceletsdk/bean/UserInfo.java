// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class UserInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class UserInfo {
    private int userHeight;
    private int userWeight;
    private int age;
    private boolean sex;

    public UserInfo() {}

    public UserInfo(int userHeight, int userWeight, int age, boolean sex) {
        this.userHeight = userHeight;
        this.userWeight = userWeight;
        this.age = age;
        this.sex = sex;
    }

    public int getUserHeight() { return userHeight; }
    public void setUserHeight(int v) { userHeight = v; }

    public int getUserWeight() { return userWeight; }
    public void setUserWeight(int v) { userWeight = v; }

    public int getAge() { return age; }
    public void setAge(int v) { age = v; }

    public boolean getSex() { return sex; }
    public void setSex(boolean v) { sex = v; }

    @Override
    public String toString() {
        return "UserInfo{" + userHeight + ", " + userWeight + ", " + age + ", " + sex + "}";
    }
}
