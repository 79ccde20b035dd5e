// Stand-in for the host's core factory: ICoreManagerBase's registry under another name.
package com.yymobile.core;

public class CoreFactory extends ICoreManagerBase {
}
