/*
 * A mutable bean with setters, unlike the response beans, so a row can be filled field by field
 * from the table.
 */
package com.dradevel.sdk.milusdk.bean;

/**
 * One row of t_person.
 */
public class UserNameListInfo {
    private String userName;
    private String passWord;
    /**
     * A String, although the column is an integer primary key.
     */
    private String number;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
