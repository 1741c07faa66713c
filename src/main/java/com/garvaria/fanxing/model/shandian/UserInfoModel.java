package com.garvaria.fanxing.model.shandian;

/**
 * Response of the account and version endpoints. No caller reads a member yet.
 */
public class UserInfoModel {
}
