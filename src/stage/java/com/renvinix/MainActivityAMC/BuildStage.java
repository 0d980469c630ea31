package com.renvinix.MainActivityAMC;

/**
 * Build staging only: names the classes of this package that are still in pom.xml's excludes and
 * that built code refers to. javac then reads them for their signatures alone (-implicit:none);
 * without this it would compile their bodies too. An entry goes once its class is in the build.
 */
class BuildStage {
}
