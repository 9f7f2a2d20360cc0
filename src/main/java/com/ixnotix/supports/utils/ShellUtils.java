package com.ixnotix.supports.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * <pre>
 *     desc  : Shell相关工具类
 * </pre>
 */
public final class ShellUtils {

    /**
     * Static-only class. Even a reflective constructor call fails.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否是在root下执行命令
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final String command,
                                        final boolean isRoot) {
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * 是否是在root下执行命令
     *
     * @param commands 命令列表
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 是否是在root下执行命令
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 是否是在root下执行命令
     *
     * @param command         命令
     * @param isRoot          是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final String command,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 是否是在root下执行命令
     *
     * @param commands        命令列表
     * @param isRoot          是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * 是否是在root下执行命令
     *
     * @param commands        命令数组
     * @param isRoot          是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        // Stays -1 for empty input, or when starting or waiting on the shell throws.
        int result = -1;
        // Null or empty input returns -1 and null messages without starting a shell.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // All commands are written to the stdin of one "su" or "sh" process, so they share one
            // shell session: a cd or variable carries over to later lines.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped. The rest are sent one per line.
                if (command == null) {
                    continue;
                }
                // Encoded with the platform default charset, while the output is read back as
                // UTF-8.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Without "exit" the shell keeps waiting for input and waitFor() never returns.
            os.writeBytes("exit\n");
            os.flush();
            // Both outputs are read to their end before waiting for the exit, stderr on a thread of
            // its own and even when no message is wanted, so a full pipe never blocks the shell.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            final BufferedReader errorLines = errorResult;
            final StringBuilder errorText = errorMsg;
            Thread errorReader = new Thread(() -> {
                try {
                    String line;
                    while ((line = errorLines.readLine()) != null) {
                        errorText.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            errorReader.start();
            String s;
            // readLine() drops line breaks, so lines are joined with nothing between them:
            // output "a\nb" becomes "ab".
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
            }
            errorReader.join();
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the streams are always closed and the process
            // destroyed.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // Messages are null when not requested or when an exception came before reading began. If
        // the exception came during reading, they hold only what was read so far.
        return new CommandResult(
                result,
                successMsg == null || !isNeedResultMsg ? null : successMsg.toString(),
                errorMsg == null || !isNeedResultMsg ? null : errorMsg.toString());
    }

    /**
     * 返回的命令结果
     */
    public static class CommandResult {
        /**
         * 结果码
         **/
        public int result;
        /**
         * 成功信息
         **/
        public String successMsg;
        /**
         * 错误信息
         **/
        public String errorMsg;

        public CommandResult(final int result, final String successMsg, final String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
