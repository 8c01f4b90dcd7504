/*
 * Mutable form holding credentials and profile fields for sign-in or sign-up. Every field has both
 * a getter and a setter, so a screen can fill it one field at a time before it is sent.
 */
package com.dalvonia.im.model;

/** Login and registration form; id is the chosen country id. */
public class UserBean {
    /**
     * An int, so it is 0 until setId is called, while every String field here starts as null.
     */
    private int id;
    private String name;
    private String nickname;
    private String password;
    private String email;
    private String phone;
    private String idcard;
    private String code;
    /**
     * Renaming this field or its accessors changes the name under which any reflective serializer
     * sees it, so the odd spelling is kept as is.
     */
    private String countrie_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountrie_name() {
        return countrie_name;
    }

    public void setCountrie_name(String countrie_name) {
        this.countrie_name = countrie_name;
    }
}
