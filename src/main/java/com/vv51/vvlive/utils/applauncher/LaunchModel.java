/*
 * Holds one launch target and round-trips it through a Bundle under fixed keys. writeToBundle adds
 * the four scalar fields to a given or new bundle, and readFromBundle restores them and keeps the
 * whole bundle as extras.
 */
package com.vv51.vvlive.utils.applauncher;

import android.os.Bundle;

public class LaunchModel {
        private String name;  // 启动目标类名
        /**
         * Defaults to 0, an activity; readFromBundle sets -1 when it finds no target.
         */
        private int type = 0;  // 目标类型(0:activity)
        private int args;       // 启动时参数(flags)
        private String param;
        private Bundle extras;


        public Bundle getExtras() {
            return extras;
        }

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getArgs() {
            return args;
        }

        public void setArgs(int args) {
            this.args = args;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        /**
         * A null bundle, or one without the type key, yields type -1; missing args default to 0
         * and missing strings to null.
         */
        public void readFromBundle(Bundle bundle) {
            if (bundle == null) {
                this.setType(-1);
            } else {
                this.setType(bundle.getInt("app_launch_model_type", -1));
                this.setArgs(bundle.getInt("app_launch_model_args", 0));
                this.setName(bundle.getString("app_launch_model_name"));
                this.setParam(bundle.getString("app_launch_model_param"));
                // The whole bundle, including the model's own keys, becomes the extras handed to
                // the started activity.
                this.setExtras(bundle);
            }
        }

        /**
         * Fills in the bundle it is given and returns it; extras are not written, so the caller's
         * other keys are what later comes back as extras.
         */
        public Bundle writeToBundle(Bundle bundle) {
            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putInt("app_launch_model_type", this.getType());
            bundle.putInt("app_launch_model_args", this.getArgs());
            bundle.putString("app_launch_model_name", this.getName());
            bundle.putString("app_launch_model_param", this.getParam());

            return bundle;
        }
}
