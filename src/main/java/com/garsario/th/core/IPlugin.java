/*
 * Contract a plugin meets so it can be initialized and told of lifecycle changes and permission
 * results.
 */
package com.garsario.th.core;

public interface IPlugin {
    void initialize();

    void onResume();

    void onPause();

    void setId(String id);

    void permissionResult(int requestCode, String[] permissions, int[] grantResults);

}
