/*
 * Stand-in for the share SDK's content types (the share SDK is not served and not rebuilt);
 * ShareHelper only hands its unassigned shareType on, so no type is named here.
 */
package com.chelun.clshare.impl;

public enum EnumShareType {
}
