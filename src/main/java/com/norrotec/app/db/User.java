/*
 * Maps the logged-in user to the xUtils table "user". Each @Column field is a column of the same
 * name, and id is the primary key. All stored fields are plain strings with a getter and a setter
 * each.
 */
package com.norrotec.app.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.Set;

/**
 * The logged-in user: the rows of /rest/user/login are stored in this table and the first one
 * is read back as the current user. roleIds is kept in the preferences, not in the table.
 */
@Table(name = "user")
public class User {
    /**
     * isId marks this String as the table's key, so two rows with the same id cannot coexist.
     */
    @Column(name = "id", isId = true)
    private String id;
    /**
     * userId is a separate column from id, and nothing here ties the two together.
     */
    @Column(name = "userId")
    private String userId;
    @Column(name = "mobile")
    private String mobile;
    @Column(name = "fullName")
    private String fullName;
    @Column(name = "avatar")
    private String avatar;
    /**
     * gender and birthday are stored as text, with no format enforced here.
     */
    @Column(name = "gender")
    private String gender;
    @Column(name = "birthday")
    private String birthday;
    @Column(name = "extendCode")
    private String extendCode;
    private Set<String> roleIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getExtendCode() {
        return extendCode;
    }

    public void setExtendCode(String extendCode) {
        this.extendCode = extendCode;
    }

    public Set<String> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(Set<String> roleIds) {
        this.roleIds = roleIds;
    }

}
