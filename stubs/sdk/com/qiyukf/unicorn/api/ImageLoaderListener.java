// Stand-in for Qiyu's com.qiyukf.unicorn.api.ImageLoaderListener: only used as a parameter type here.
package com.qiyukf.unicorn.api;

public interface ImageLoaderListener {
}
