// Stand-in for the host's authlib, written for LEconomy: only the members it calls.
package com.mojang.authlib.properties;

import java.util.HashMap;

public class PropertyMap extends HashMap<String, Property> {
}
