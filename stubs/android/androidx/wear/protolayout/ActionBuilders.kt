// Stands for the unserved androidx.wear.protolayout library: only the members the app's tile calls,
// own code written from those callers, building the served protolayout-proto 1.4.2 messages.
package androidx.wear.protolayout

import androidx.wear.protolayout.proto.ActionProto

object ActionBuilders {
    interface Action {
        fun toActionProto(): ActionProto.Action
    }

    interface AndroidExtra {
        fun toAndroidExtraProto(): ActionProto.AndroidExtra
    }

    class AndroidLongExtra internal constructor(val value: Long) : AndroidExtra {
        override fun toAndroidExtraProto(): ActionProto.AndroidExtra = ActionProto.AndroidExtra.newBuilder()
            .setLongVal(ActionProto.AndroidLongExtra.newBuilder().setValue(value).build())
            .build()

        class Builder {
            private var value = 0L
            fun setValue(value: Long): Builder = apply { this.value = value }
            fun build(): AndroidLongExtra = AndroidLongExtra(value)
        }
    }

    /** The activity a launch action starts, with its extras. */
    class AndroidActivity internal constructor(val proto: ActionProto.AndroidActivity) {
        class Builder {
            private val builder = ActionProto.AndroidActivity.newBuilder()
            fun setPackageName(packageName: String): Builder = apply { builder.setPackageName(packageName) }
            fun setClassName(className: String): Builder = apply { builder.setClassName(className) }
            fun addKeyToExtraMapping(key: String, extra: AndroidExtra): Builder =
                apply { builder.putKeyToExtra(key, extra.toAndroidExtraProto()) }
            fun build(): AndroidActivity = AndroidActivity(builder.build())
        }
    }

    class LaunchAction internal constructor(val proto: ActionProto.LaunchAction) : Action {
        override fun toActionProto(): ActionProto.Action = ActionProto.Action.newBuilder().setLaunchAction(proto).build()

        class Builder {
            private val builder = ActionProto.LaunchAction.newBuilder()
            fun setAndroidActivity(activity: AndroidActivity): Builder = apply { builder.setAndroidActivity(activity.proto) }
            fun build(): LaunchAction = LaunchAction(builder.build())
        }
    }
}
