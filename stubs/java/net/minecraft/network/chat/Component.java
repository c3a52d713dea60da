/* Stand-in of Minecraft's Component: a text whose contents say what it is. */
package net.minecraft.network.chat;

public interface Component {
    ComponentContents getContents();
}
