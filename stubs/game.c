/* Stand-in for libgame.so, the engine's build of the native game: it only loads. */
void game(void) {}
