/*
 * Gives the app's launch activity the shared behaviour of Slots.
 */
package com.lanbetix.wonderlandslots;

import com.lanbetix.slots.Slots;

public class Main extends Slots {

}
