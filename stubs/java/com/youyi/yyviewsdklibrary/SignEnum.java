package com.youyi.yyviewsdklibrary;

/**
 * Stands in for the maker's record of the app signatures: each entry holds the SHA-1 fingerprint
 * (hex) of the certificate the app must be signed with.
 */
public enum SignEnum {
    /*没有签名密钥：这里不生成也不记录任何指纹，所以签名校验不会通过*/
    telvalix(null);

    final String sha1;

    SignEnum(String sha1) {
        this.sha1 = sha1;
    }
}
