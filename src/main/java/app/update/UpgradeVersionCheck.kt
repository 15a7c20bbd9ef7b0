/*
 * Decides whether a file on storage is an upgrade package for this device and builds an
 * OtaPackageInfo describing it. The device's own version is parsed once, at construction, from
 * PropertyCompat.getManufacturer(). scanPackage first tries the encrypted layout, which is a fixed
 * header followed by 4096 bytes of metadata text, and then falls back to the zip's metadata entry
 * unless only encrypted packages are allowed. Both paths pass the metadata lines to parseVersion,
 * which splits the ota-id value into product, build, version, region and timestamp. compareVersion
 * and isMatchingPackage then test the result against the device version, and sizeFormatter fills
 * in the summary text.
 */
package app.update

import android.text.TextUtils
import app.flags.PropertyCompat
import app.util2.FileLogger
import com.velvatra.common.utils.CommonUtils
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.zip.ZipException
import java.util.zip.ZipFile

/**
 * When encryptSupported is true, scanPackage accepts only the encrypted layout and rejects plain
 * zip packages.
 */
internal class UpgradeVersionCheck(private val encryptSupported : Boolean) {
    /**
     * This is null when the property splits into fewer than four '_' sections, and then every
     * package fails both compareVersion and isMatchingPackage.
     */
    private val currentVersion: VersionInfo? = readCurrentVersion()

    private fun isNewEncryptOtaFile(path: String, file: File): OtaPackageInfo? {
        val length = file.length()
        // A file shorter than 80 + 4096 = 4176 bytes cannot hold the header and the metadata
        // block.
        if (length < ENCRYPT_PACKAGE_HEAD_SIZE + ENCRYPT_METADATA_SIZE) {
            return null
        }

        var `is`: InputStream? = null
        try {
            `is` = FileInputStream(file)
            // The first 16 bytes carry the marker text that identifies the encrypted layout.
            val headArray = readFully(`is`, 16)
            var header: String? = null
            try {
                header = String(headArray, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                FileLogger.errorWithTag(TAG, e.message)
            }

            FileLogger.verboseWithTag(TAG, "scanningPackage: head $header")
            if (TextUtils.isEmpty(header)) {
                return null
            }

            if (header!!.startsWith("OPPOENCRYPT!")) {
                // The 16 bytes already read plus these 64 reach ENCRYPT_PACKAGE_HEAD_SIZE (80), so
                // the next 4096 bytes are the metadata block.
                `is`.skip(64)
                val buffer = readFully(`is`, 4096)
                try {
                    `is`.close()
                } catch (e: IOException) {
                }
                // The file is closed early, and the metadata is parsed from the in-memory copy.
                `is` = ByteArrayInputStream(buffer)
                val info = parseVersion(`is`)
                if (info == null) {
                    return null
                }

                info.packagePath = path
                if (!info.isWipeData) {
                    info.isWipeData = detectWipeFlag(`is`)
                }
                // A value of 0 or more means the product matches or is a compatible pair. Other
                // encrypted files return null here, so scanPackage goes on to try them as plain
                // zips.
                val newer = compareVersion(info) >= 0
                info.isNewer = newer
                if (!newer) {
                    return null
                }

                info.summary = sizeFormatter(length)
                FileLogger.verboseWithTag(TAG, "isNewEncryptOtaFile: PackageInfo $info")
                return info
            }
        } catch (e: IOException) {
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
            }

        }

        return null
    }

    fun scanPackage(path: String): OtaPackageInfo? {
        val packageFile = File(path)
        // Hidden files, directories and unreadable paths are rejected before any bytes are read.
        if (packageFile.isHidden || !packageFile.isFile || !packageFile.canRead()) {
            FileLogger.verboseWithTag(TAG, "scanningPackage $path")

            return null
        }

        // The suffix test is case-sensitive, so a name ending in ".ZIP" is rejected.
        val isZipSuffix = path.endsWith(".zip") || path.endsWith(".ozip")
        FileLogger.verboseWithTag(TAG, "scanningPackage: isZipSuffix = $isZipSuffix")
        if (!isZipSuffix) {
            return null
        }

        var upgradePackageInfo = isNewEncryptOtaFile(path, packageFile)
        if (upgradePackageInfo != null) {
            return upgradePackageInfo
        }

        // At this point the file is not a matching encrypted package, so with only encrypted
        // packages allowed there is nothing left to try.
        if (encryptSupported) {
            FileLogger.debugWithTag(TAG, "package encrypt support only")
            return null
        }

        var zipfile: ZipFile? = null
        try {
            zipfile = ZipFile(packageFile)
            val metadataEntry = zipfile.getEntry(PATH_METADATA)
            if (metadataEntry == null) {
                FileLogger.verboseWithTag(TAG, "not a upgrade package")
                return null
            }

            // The entry is opened twice because parseVersion closes its reader, and closing the
            // reader also closes this stream.
            var `is` = zipfile.getInputStream(metadataEntry)
            upgradePackageInfo = parseVersion(`is`)
            if (upgradePackageInfo == null) {
                `is`.close()
                return null
            }
            upgradePackageInfo.packagePath = path
            `is`.close()

            val entry = zipfile.getEntry(PATH_METADATA) ?: return null
            `is` = zipfile.getInputStream(entry)
            // This replaces the flag that parseVersion set, using a fresh read of the same entry.
            upgradePackageInfo.isWipeData = detectWipeFlag(`is`)
            `is`.close()

            // Unlike the encrypted path, isNewer is only recorded here. Whether the package is
            // returned is decided by isMatchingPackage below.
            upgradePackageInfo.isNewer = compareVersion(upgradePackageInfo) >= 0
            upgradePackageInfo.summary = sizeFormatter(packageFile.length())
            FileLogger.warnWithTag(TAG, "scanningPackage info.size = " + upgradePackageInfo.summary)
        } catch (e: ZipException) {
            FileLogger.verboseWithTag(TAG, String.format(Locale.getDefault(), "not a zip(%s) -> %s", e.message, path))
            return null
        } catch (e: IOException) {
            FileLogger.infoWithTag(TAG, e.message)
            return null
        } catch (e: ArrayIndexOutOfBoundsException) {
        } finally {
            try {
                zipfile?.close()
            } catch (e: IOException) {
                FileLogger.infoWithTag(TAG, e.message)
            }

        }

        if (upgradePackageInfo == null) {
            return null
        }
        return if (isMatchingPackage(upgradePackageInfo)) upgradePackageInfo else null
    }

    /**
     * 包匹配
     *
     * @param info packageinfo
     * @return ture匹配，false不匹配
     */
    private fun isMatchingPackage(info: OtaPackageInfo): Boolean {
        // The product names are compared ignoring case; otherwise the fixed compatible pair in
        // isCompatibleModel is accepted.
        return (currentVersion != null
                && currentVersion.product.equals(info.versionInfo!!.product, true))
                || isCompatibleModel(currentVersion, info.versionInfo)
    }

    /**
     * <p>Title:比较版本</p>
     *
     * @param info OtaPackageInfo
     * @return 1：build不一致或当前地区号更大
     * 0：其余情况
     * -1：不匹配
     */
    private fun compareVersion(info: OtaPackageInfo): Int {
        // A package is rejected with -1 only when the products differ and the pair is not listed
        // as compatible.
        if (currentVersion == null || !currentVersion.product.equals(info.versionInfo!!.product, true)) {
            if (!isCompatibleModel(currentVersion, info.versionInfo)) {
                return -1
            }
        }

        // Any difference in build counts as newer, whatever the region.
        if (currentVersion!!.build != null
                && !currentVersion.build.equals(info.versionInfo!!.build, true)) {
            return 1
        }

        return if (info.versionInfo!!.build == null
                || info.versionInfo!!.build.equals(currentVersion.build, true))
            // Regions are compared as strings, not numbers. For example, a device region of "1.9"
            // and a package region of "1.10" give "1.9" > "1.10", so the result is 1. A missing
            // device region counts as "", which yields 0.
            if ((currentVersion.region ?: "") <= info.versionInfo!!.region!!) 0 else 1
        else
            1
    }

    private fun isCompatibleModel(currentVersion: VersionInfo?, ota: VersionInfo?): Boolean {
        // This holds only when CommonUtils' device check passes and the device and package
        // products are one fixed pair of names.
        return CommonUtils.isRealme() && currentVersion != null &&
                (("RMX1911EX".equals(currentVersion.product, ignoreCase = true) && "RMX2030EX".equals(ota!!.product, ignoreCase = true)))
    }

    private fun readCurrentVersion(): VersionInfo? {
        // For example, a value like "P_11_A_yymmdd_B" splits into five sections.
        val sections = Regex("_").split(PropertyCompat.getManufacturer()).toTypedArray()
        FileLogger.debugWithTag(TAG, "sections.length:" + sections.size)
        if (sections.size < MIN_NUM_VALUE_PER_VERSION_LINE) {
            return null
        }

        val version = VersionInfo()
        // The five-section form is product, version, region, date and build.
        if (sections.size == 5) {
            version.product = sections[0]
            version.version = sections[1]

            version.region = sections[2]
            version.timestamp = parseDate(sections[3])

            if (sections.size > 4) {
                version.build = sections[4]
            }
        } else {
            // In the other forms the first section may carry the build after '-'. The second
            // section, such as "11.1.2", gives version "11" and region "1.2", and with fewer than
            // three dot parts both stay unset.
            val productSections = Regex("-").split(sections[0]).toTypedArray()
            if (productSections.size > 1) {
                version.product = productSections[0]
            } else {
                version.product = sections[0]
            }

            var versionParts = Regex("\\.").split(sections[1]).toTypedArray()
            if (versionParts.size >= MIN_NUM_VALUE_PER_SOFT_VERSION_LINE) {
                version.version = versionParts[0]
                version.region = versionParts[1]+"."+versionParts[2]
            }

            version.timestamp = parseDate(sections[3])

            if (productSections.size > 1) {
                version.build = productSections[1]
            }
        }

        return version
    }

    /**
     * 探测新的升级包地址需要wipe data
     *
     * @return 需要wipe data时返回true
     */
    private fun detectWipeFlag(`is`: InputStream): Boolean {
        // Only exact lines match, so surrounding spaces or a value other than 1 leave the flag
        // false.
        var isWipeData = false
        val streamReader = InputStreamReader(`is`, StandardCharsets.UTF_8)
        val reader = BufferedReader(streamReader)
        try {
            var line = reader.readLine()
            while (line != null) {
                if (line.compareTo("wipe-data=1") == 0 || line.compareTo("wipe=1") == 0) {
                    FileLogger.debugWithTag(TAG, "detectPackageWipeFlag wipe = true")
                    isWipeData = true
                    break
                }
                line = reader.readLine()
            }
        } catch (e: IOException) {
            FileLogger.infoWithTag(TAG, e.message)
        } finally {
            try {
                reader.close()
                streamReader.close()
            } catch (e: IOException) {
                FileLogger.errorWithTag(TAG, e.message)
            }
        }

        return isWipeData
    }

    private fun sizeFormatter(size: Long): String {
        // The divisors are Float, so the quotients keep fractions. For example, 3221225472 bytes
        // gives 3.0 and "3.00GB", while 512 bytes falls through to the byte branch.
        if (size / GBSIZE > 1) {
            var num = sizeFormat.format(size / GBSIZE)
            num = num + "GB"
            return inspectNum(num, "GB")
        } else if (size / MBSIZE > 1) {
            var num = sizeFormat.format(size / MBSIZE)
            num = num + "MB"
            return inspectNum(num, "MB")
        } else if (size / KBSIZE > 1) {
            var num = sizeFormat.format(size / KBSIZE)
            num = num + "KB"
            return inspectNum(num, "KB")
        } else {
            // Below the KB threshold the raw count is used, so 512 becomes "512B" and 0 becomes
            // "0.00B".
            var num = if (size == 0L) "0.00" else size.toString()
            num = num + "B"
            return inspectNum(num, "B")
        }
    }

    private fun inspectNum(num: String, code: String): String {
        var num = num
        // If the number has no decimal point, ".00" is inserted before the unit, so "512B" becomes
        // "512.00B". Already formatted values pass through unchanged.
        if (!num.contains(".")) {
            val index = num.indexOf(code)
            num = num.substring(0, index)
            num = "$num.00$code"
        }
        return num
    }

    private fun parseVersion(inputStream: InputStream): OtaPackageInfo? {
        var packageInfo: OtaPackageInfo? = null
        var isWipeData = false
        val streamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
        val reader = BufferedReader(streamReader)
        try {
            var line: String
            // A later ota-id line replaces an earlier one. The loop stops early only once a wipe
            // line has been seen after an id has been parsed.
            var nextLine: String? = reader.readLine()
            while (nextLine != null) {
                line = nextLine
                if (line.startsWith(OTA_ID_PREFIX)) {
                    packageInfo = parseIdLine(line)
                } else if (line.compareTo("wipe-data=1") == 0 || line.compareTo("wipe=1") == 0) {
                    FileLogger.debugWithTag(TAG, "parseVersion wipe = true")
                    isWipeData = true
                    if (packageInfo != null) {
                        break
                    }
                }
                nextLine = reader.readLine()
            }
            if (packageInfo != null) {
                packageInfo.isWipeData = isWipeData
            }
        } catch (e: IOException) {
            FileLogger.infoWithTag(TAG, e.message)
        } finally {
            try {
                reader.close()
                streamReader.close()
            } catch (e: IOException) {
                FileLogger.errorWithTag(TAG, e.message)
            }

        }

        return packageInfo
    }

    private fun parseIdLine(line: String): OtaPackageInfo? {
        FileLogger.verboseWithTag(TAG, "parseId line: $line")
        val start = line.indexOf('=')
        // A line with no '=' or with nothing after it yields no package.
        if (start == -1 || start + 1 >= line.length) {
            return null
        }

        val otaId = line.substring(start + 1)
        val sections = Regex("_").split(otaId).toTypedArray()
        // The id needs at least four '_' sections, meaning product, version, a third field and a
        // date.
        if (4 > sections.size) {
            return null
        }

        val version = VersionInfo()
        val pro = sections[0]
        val prodSections = Regex("-").split(pro).toTypedArray()
        version.product = prodSections[0]
        if (prodSections.size > 1) {
            version.build = prodSections[1]
        }

        val packageInfo = OtaPackageInfo()
        // With five sections, the fourth is the label and the fifth is the date, such as
        // "P-B_11_A_L_yymmdd".
        if (sections.size == 5) {
            version.version = sections[1]
            version.region = sections[2]

            version.timestamp = parseDate(sections[4])
            packageInfo.label = sections[3]
        } else {
            // Otherwise the second section must split by '.' into at least three parts. The third
            // section becomes the label and the fourth is the date.
            var version2 = sections[1]
            FileLogger.verboseWithTag(TAG, "hardSoftVersion = $version2")
            var versionSections = Regex("\\.").split(version2).toTypedArray()
            if (versionSections.size < MIN_NUM_VALUE_PER_SOFT_VERSION_LINE) {
                return null
            }
            version.version = versionSections[0]
            version.region = versionSections[1] + "." + versionSections[2]
            version.timestamp = parseDate(sections[3])
            packageInfo.label = sections[2]
        }

        packageInfo.versionInfo = version
        return packageInfo
    }

    /**
     * The loop keeps reading until exactly size bytes fill the array, because one read call may
     * return fewer bytes.
     */
    private fun readFully(inputStream: InputStream, size: Int): ByteArray {
        val byteArray = ByteArray(size)
        var off = 0
        var len = size
        while (len > 0) {
            val readSize = inputStream.read(byteArray, off, len)
            off += readSize
            len -= readSize
        }
        return byteArray
    }

    companion object {
        private const val TAG = "UpgradeVersionCheck"

        private const val PATH_METADATA = "META-INF/com/android/metadata"
        private const val OTA_ID_PREFIX = "ota-id="

        private const val MIN_NUM_VALUE_PER_VERSION_LINE = 4

        // 软件版本号按"."拆分后的最少段数
        private const val MIN_NUM_VALUE_PER_SOFT_VERSION_LINE = 3

        //encrypt ota file
        const val ENCRYPT_PACKAGE_HEAD_SIZE = 80
        /**
         * ENCRYPT_PACKAGE_HEAD_SIZE and ENCRYPT_METADATA_SIZE are 80 and 4096 bytes;
         * isNewEncryptOtaFile reads 16 header bytes and skips 64 to get past the 80.
         */
        const val ENCRYPT_METADATA_SIZE = 4096

        //size
        private val sizeFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))

        /**
         * These divisors are Float constants, so size / KBSIZE is a floating division.
         */
        private const val KBSIZE = 1.0f * 1024

        private const val MBSIZE = 1.0f * 1024 * 1024

        private const val GBSIZE = 1.0f * 1024 * 1024 * 1024

        /**
         * The first six characters are read as two-digit year, month and day, with 2000 added to
         * the year. The result is midnight in the calendar's default time zone, and a short or
         * non-numeric value returns -1.
         */
        private fun parseDate(day: String): Long {
            if (day.length < 6) {
                return -1
            }
            val year = (day.substring(0, 2).toIntOrNull() ?: return -1) + 2000
            val month = day.substring(2, 4).toIntOrNull() ?: return -1
            val rtDay = day.substring(4, 6).toIntOrNull() ?: return -1
            val calendar = GregorianCalendar(Locale.CHINA)
            calendar.set(year, month - 1, rtDay, 0, 0, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
    }
}
