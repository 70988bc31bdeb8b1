/*
 * Shared by the engine stand-in's files: each call is printed as one line on standard output and,
 * when GAME_ENGINE_LOG names a file, appended to it so that tests can read what the engine got.
 */
#ifndef ENGINE_STAND_IN_H
#define ENGINE_STAND_IN_H
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void engine_call(const char *fmt, ...)
{
    va_list args;
    va_start(args, fmt);
    vprintf(fmt, args);
    va_end(args);
    fflush(stdout);
    const char *path = getenv("GAME_ENGINE_LOG");
    if (path != NULL) {
        FILE *log = fopen(path, "a");
        if (log != NULL) {
            va_start(args, fmt);
            vfprintf(log, fmt, args);
            va_end(args);
            fclose(log);
        }
    }
}
#endif
