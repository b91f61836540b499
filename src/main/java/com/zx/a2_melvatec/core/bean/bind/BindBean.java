/*
 * Holds the values of one binding record: a third-party type code, area code, username, display
 * name, union id and three joint-member values, each written and read only through its own setter
 * and getter. No method checks or derives a value. The ints start at 0 and the references at null
 * until set, so a caller cannot tell an unset thirdPartyType or receiveJointMember from an
 * explicit 0.
 */
package com.zx.a2_melvatec.core.bean.bind;

import com.zx.a2_melvatec.core.bean.register.RegisterBean;

public class BindBean {

    private int thirdPartyType;
    private String areaCode;
    private String username;

    private String name;

    /**
     * Uses the nested type declared in RegisterBean, so this bean shares that class's joint-member
     * structure; the setter keeps the reference it is given.
     */
    private RegisterBean.JointMemberActive jointMemberActive;

    private String jointMemberText;

    private int receiveJointMember;

    private String unionid;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }

    public RegisterBean.JointMemberActive getJointMemberActive() {
        return jointMemberActive;
    }

    public void setJointMemberActive(
            RegisterBean.JointMemberActive jointMemberActive) {
        this.jointMemberActive = jointMemberActive;
    }

    public String getJointMemberText() {
        return jointMemberText;
    }

    public void setJointMemberText(String jointMemberText) {
        this.jointMemberText = jointMemberText;
    }

    public int getReceiveJointMember() {
        return receiveJointMember;
    }

    public void setReceiveJointMember(int receiveJointMember) {
        this.receiveJointMember = receiveJointMember;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(int thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints only thirdPartyType, name, areaCode and username; unionid and the three joint-member
     * fields never appear, so log lines built from it cannot show them.
     */
    @Override
    public String toString() {
        return "bindBean{" +
                "thirdPartyType=" + thirdPartyType +
                ", name='" + name + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
