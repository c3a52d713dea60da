/* Stand-in of Minecraft's ComponentContents: the kind of a Component's text. */
package net.minecraft.network.chat;

public interface ComponentContents { }
