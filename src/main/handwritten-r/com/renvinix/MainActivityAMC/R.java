package com.renvinix.MainActivityAMC;

public final class R {
}
